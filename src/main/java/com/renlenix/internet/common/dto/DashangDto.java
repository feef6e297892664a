/*
 * Holds one dashang list entry's nickname and remark, outside BaseDto.
 */
package com.renlenix.internet.common.dto;

/**
 * 打赏列表Dto
 */

public class DashangDto {
    private String nickName;
    private String remark;

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Setters return this, so calls chain, as in setNickName(n).setRemark(r).
     */
    public DashangDto setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public DashangDto setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
