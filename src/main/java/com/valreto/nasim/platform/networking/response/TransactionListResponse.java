/*
 * Extends BaseResponse with a list of transactions. getTransactions returns the held list, or null
 * when it was never set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.Transaction;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class TransactionListResponse extends BaseResponse {
    private List<Transaction> transactions;

    public List<Transaction> getTransactions() {
        return transactions;
    }
}
