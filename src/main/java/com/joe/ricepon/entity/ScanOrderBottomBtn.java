/*
 * Holds one button entry as three Strings, name, functionDesc and function, with plain accessors
 * and no logic.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class ScanOrderBottomBtn implements Serializable {

    /**
     * Fixed at 1, so serialized copies still read back after fields are added or removed.
     */
    private static final long serialVersionUID = 1L;
    //name(lan中key):functionDesc:功能描述-function功能标识
    private String function;
    private String functionDesc;
    private String name;

    public String getFunction() {
        return function;
    }

    public String getFunctionDesc() {
        return functionDesc;
    }

    public String getName() {
        return name;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setFunctionDesc(String functionDesc) {
        this.functionDesc = functionDesc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
