/*
 * Holds one queue's settings and state for a restaurant: ids, names, descriptions, a minimum and
 * maximum allowance and a waiting count, with plain accessors and no logic.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class QueueInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int qhid;
    private String queueName;
    private int restaurantId;
    private String descl;
    private String queueHead;
    /**
     * queueAllowMin and queueAllowMax are stored separately with no check, so a minimum above the
     * maximum is accepted as is. A range test, such as min 1, max 4 and value 3, has to be written
     * by the caller.
     */
    private int queueAllowMin;
    private int queueAllowMax;
    private String offlineQueueHead;
    /**
     * waitCount is only the value last set; nothing here counts entries.
     */
    private int waitCount;

    public String getDescl() {
        return descl;
    }

    public String getOfflineQueueHead() {
        return offlineQueueHead;
    }

    public int getQhid() {
        return qhid;
    }

    public int getQueueAllowMax() {
        return queueAllowMax;
    }

    public int getQueueAllowMin() {
        return queueAllowMin;
    }

    public String getQueueHead() {
        return queueHead;
    }

    public String getQueueName() {
        return queueName;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setDescl(String descl) {
        this.descl = descl;
    }

    public void setOfflineQueueHead(String offlineQueueHead) {
        this.offlineQueueHead = offlineQueueHead;
    }

    public void setQhid(int qhid) {
        this.qhid = qhid;
    }

    public void setQueueAllowMax(int queueAllowMax) {
        this.queueAllowMax = queueAllowMax;
    }

    public void setQueueAllowMin(int queueAllowMin) {
        this.queueAllowMin = queueAllowMin;
    }

    public void setQueueHead(String queueHead) {
        this.queueHead = queueHead;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }
}
