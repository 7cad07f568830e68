/*
 * Supplies the two row kinds of one flattened option list: a tonnage and, nested in it, the models
 * under that tonnage. Both convert their int ids to text for BaseOption, e.g. id 7 becomes "7".
 * getOptionType returns "tonnage" or "number", so rows of a mixed list can be told apart.
 */
package com.velriria.forklift.module.post.bean;

import com.velriria.forklift.module.buy.bean.BaseOption;

import java.util.List;

/**
 * A tonnage class of a brand with its models (numberList). For a model, getOptionTid is its
 * tonnage id.
 */
public class TonnageModelListBean implements BaseOption {
    public int id;
    public String name;
    public List<NumberListBean> numberList;

    public int getId() { return id; }
    public String getName() { return name; }
    public List<NumberListBean> getNumberList() { return numberList; }

    public String getOptionId() { return String.valueOf(id); }
    public String getOptionName() { return name; }
    /**
     * A tonnage has no parent tonnage, so this is null.
     */
    public String getOptionTid() { return null; }
    public String getOptionType() { return "tonnage"; }
    public String getSortLetter() { return null; }

    /**
     * Neither class overrides equals or hashCode, so as map keys they compare by identity.
     */
    public static class NumberListBean implements BaseOption {
        public int id;
        public int tid;
        public String name;

        public int getId() { return id; }
        public String getName() { return name; }

        public String getOptionId() { return String.valueOf(id); }
        public String getOptionName() { return name; }
        /**
         * tid is an int, so a model without one reports "0" rather than null.
         */
        public String getOptionTid() { return String.valueOf(tid); }
        public String getOptionType() { return "number"; }
        public String getSortLetter() { return null; }
    }
}
