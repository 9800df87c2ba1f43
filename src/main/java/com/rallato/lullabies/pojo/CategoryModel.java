package com.rallato.lullabies.pojo;

import java.io.Serializable;

/**
 * A document of the "Categories" collection. Serializable, as it travels as the "cat" extra;
 * category_id is the document id, set after reading.
 */
public class CategoryModel implements Serializable {
    private String name;
    private String image;
    private String category_id;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
