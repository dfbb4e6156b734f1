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

    public void setParametersName(String parametersName) {
        this.parametersName = parametersName;
    }

    public String getParametersValue() {
        return parametersValue;
    }

    public void setParametersValue(String parametersValue) {
        this.parametersValue = parametersValue;
    }
}
