/*
 * Holds an int code, a description, an error message and an int time as plain fields with matching
 * getters and setters. Unset ints read 0, so 0 cannot be told apart from a missing value.
 */
package com.mitador.ricepon.mvp.game.model.bean;

public class PlayGame{

    private int code;
    private String desc;
    private String errorMsg;
    private int time;

    public int getCode(){
        return code;
    }

    public String getDesc(){
        return desc;
    }

    public String getErrorMsg(){
        return errorMsg;
    }

    public int getTime(){
        return time;
    }

    public void setCode(int code){
        this.code = code;
    }

    public void setDesc(String desc){
        this.desc = desc;
    }

    public void setErrorMsg(String errorMsg){
        this.errorMsg = errorMsg;
    }

    public void setTime(int time){
        this.time = time;
    }
}
