/*
 * Describes one reading class and its teacher, plus two flags that the list screen flips locally
 * for selection and expansion.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A reading class. checked and expand are local list states, not sent by the server.
 */
public class ClassInfo implements Serializable {

    /**
     * id and classId are two separate server numbers. This class does not relate one to the other.
     */
    private int id;
    private int classId;
    private String className;
    private String teacherName;
    private String teacherImage;
    /**
     * Starts false on each object built from JSON, since the reply has no such key. The field is
     * not transient, so Java serialization keeps the current selection.
     */
    private boolean checked;
    /**
     * Also starts false, and like checked it survives Java serialization of the object.
     */
    private boolean expand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
