/*
 * Carries the numeric id of the file to download.
 */
package com.renlenix.internet.common.dto;

import com.renlenix.internet.BaseDto;

/**
 * 下载文件的Dto
 */
public class DownloadFileDto extends BaseDto {
    public long fileId;

    public DownloadFileDto(long fileId) {
        this.fileId = fileId;
    }
}
