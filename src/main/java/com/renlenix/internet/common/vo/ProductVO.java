/*
 * Product from the products endpoint: its id goes back in CreateOrderDto, with a BigDecimal price
 * and the features it grants.
 */
package com.renlenix.internet.common.vo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品
 */
public class ProductVO {
    private long id;
    private BigDecimal price;
    private List<ProductFeatureVO> productFeatures;
    /** 界面上是否选中，不来自服务器 **/
    private transient boolean checked;

    public long getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
