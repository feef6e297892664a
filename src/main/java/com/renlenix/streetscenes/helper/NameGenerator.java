/*
 * Builds a random Chinese name from one surname character followed by one or two given-name
 * characters, each picked uniformly from the two constant strings.
 */
package com.renlenix.streetscenes.helper;

import java.util.Random;

/**
 * 随机生成中文姓名，用于没有名称的景点
 */
public class NameGenerator {
    private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗郑梁谢宋唐许韩冯邓曹彭曾肖田董袁潘";
    private static final String GIVEN = "伟芳娜敏静丽强磊军洋勇艳杰娟涛明超秀霞平刚桂英华玉萍红鹏辉建文斌宇浩凯俊峰晨阳雪琳";
    private final Random random = new Random();

    /**
     * 姓加一到两个字的名
     */
    public String randomFullName() {
        StringBuilder name = new StringBuilder().append(SURNAMES.charAt(random.nextInt(SURNAMES.length())));
        // nextInt(2) yields 0 or 1, so count is 1 or 2 and the whole name is 2 or 3 characters
        // long.
        int count = 1 + random.nextInt(2);
        for (int i = 0; i < count; i++) {
            name.append(GIVEN.charAt(random.nextInt(GIVEN.length())));
        }
        return name.toString();
    }
}
