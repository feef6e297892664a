/*
 * Carries the title and content of new feedback in a BaseDto, both set once by the constructor.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;

/**
 * 新建反馈的Dto类
 */
public class AddFeedbackDto extends BaseDto {
    private String title;
    private String content;

    public AddFeedbackDto(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
