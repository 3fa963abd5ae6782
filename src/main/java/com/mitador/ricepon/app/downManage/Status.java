package com.mitador.ricepon.app.downManage;

/**
 * The stop switch shared by DownPhoto workers: once stopped, a worker ends when its queue is
 * empty.
 */
public class Status {
    private volatile boolean stoped;

    public boolean isStoped() {
        return stoped;
    }

    public void stop() {
        stoped = true;
    }
}
