/*
 * Supplies the base address for object storage as a public static field, resolved once when the
 * class is initialized by choosing among three fixed addresses.
 */
package com.ue.ueapplication.config;

/**
 * 对象存储配置
 */
public class StorageConfig {

    /**
     * 存储基础 URL，可根据环境切换。
     */
    public static String baseUrl = resolveBaseUrl();

    /**
     * The chosen address depends only on comparing string constants; no runtime input is read.
     */
    private static String resolveBaseUrl() {
        // 按门户地址选择对应环境的存储地址
        if ("http://www.portal.example/".equals("http://www.portal.example/")) {
            // 线上地址
            return "https://s3.cn-north-1.amazonaws.com.cn/app-drive/";
        } else if ("http://www.portal.example/".equals("http://www.portal-test.example:90/")) {
            // 测试地址
            return "https://s3.cn-northwest-1.amazonaws.com.cn/app-test/";
        } else {
            return "https://s3.cn-northwest-1.amazonaws.com.cn/localdata/";
        }
    }
}
