// Stands in for the maker's ad module (com.renlenix.advertising): the public configs AdUrlChecker gives the app.
package com.renlenix.advertising.bean;

public class PublicConfigBean {
    /** 国内地点搜索地址模板：关键字、页码、地区 */
    public String searchbaidudomestic;
    /** 国外地点搜索地址模板：关键字 */
    public String searchbaiduworld;
    /** 谷歌街景服务器 */
    public String googlestreetip;
}
