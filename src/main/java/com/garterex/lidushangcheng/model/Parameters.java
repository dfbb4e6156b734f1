/*
 * Holds one name and value pair, both Strings, with no wrapping info object, unlike most types in
 * this package.
 */
package com.garterex.lidushangcheng.model;

/**
 * 商品规格参数
 */
public class Parameters {

    private String parametersName;
    private String parametersValue;

    public String getParametersName() {
        return parametersName;
    }

    public String getParametersValue() {
        return parametersValue;
    }
}
