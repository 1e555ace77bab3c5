package com.qy.fucknews.bean;

/**
 * The signed-in user as the login call returns it; kept in Reservoir under "userData".
 */
public class User {
    private Long id;
    private String phone;
    private String pass;
    private Integer orderFlag;

    public Long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPass() {
        return pass;
    }

    public Integer getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(Integer orderFlag) {
        this.orderFlag = orderFlag;
    }
}
