package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * Parent check question: name is the question, namea the hint, nameb the answer, vague the wrong choice.
 */
public class VerifyQuestion implements Serializable {

    private String name;
    private String namea;
    private String nameb;
    private String vague;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamea() {
        return namea;
    }

    public void setNamea(String namea) {
        this.namea = namea;
    }

    public String getNameb() {
        return nameb;
    }

    public void setNameb(String nameb) {
        this.nameb = nameb;
    }

    public String getVague() {
        return vague;
    }

    public void setVague(String vague) {
        this.vague = vague;
    }
}
