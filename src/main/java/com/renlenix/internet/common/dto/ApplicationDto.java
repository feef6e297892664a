/*
 * Wraps an application string in a BaseDto.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;

public class ApplicationDto extends BaseDto {
public ApplicationDto(){

}
    /**
     * Assigns the field inherited from BaseDto.
     */
    public ApplicationDto(String application) {
        this.application = application;
    }
}
