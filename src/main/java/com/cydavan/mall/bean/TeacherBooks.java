/*
 * Serializable bean for one teacher book list. id and name come with the data, while checked and
 * expand only track how its row is shown and are changed through the plain setters.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A teacher's book list. checked and expand are local list states.
 */
public class TeacherBooks implements Serializable {

    private int id;
    private String name;
    /**
     * Being booleans, checked and expand default to false, so every freshly built entry starts
     * unchecked and collapsed.
     */
    private boolean checked;
    private boolean expand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
