package com.zalvavan.juhaojiancai.base.account.model;

import java.io.Serializable;

/**
 * One bank a payout card can belong to.
 */
public class AccountManagerBankListModel implements Serializable {
    /**
     * Same key, bank_name, that addUserAccount sends for a bank card.
     */
    private String bank_name;

    public String getBank_name() {
        return bank_name;
    }
}
