/*
 * Bundles one path string with a list of ScenicSpotDto entries, both set once through the
 * constructor.
 */
package com.renlenix.internet.util.updata;

import java.util.List;

/**
 * 导入地址对象信息
 **/
public class ImportScenicSpotDto {

    private String path;

    private List<ScenicSpotDto> data;

    public ImportScenicSpotDto(String path, List<ScenicSpotDto> data) {
        this.path = path;
        this.data = data;
    }
}
