/*
 * Read-only plan with its id, its name, its current price and oldPrice as exact BigDecimal values,
 * and the list of features it grants, each a ProductFeatureVO.
 */
package com.norvedex.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

/**
 * A VIP plan.
 */
public class ProductVO {
    private String id;
    private String name;
    private BigDecimal price;
    private BigDecimal oldPrice;
    private List<ProductFeatureVO> productFeatures;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getOldPrice() {
        return oldPrice;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }
}
