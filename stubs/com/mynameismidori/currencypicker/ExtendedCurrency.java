// Stand-in for the currency picker's ExtendedCurrency (com.mynameismidori.currencypicker): every currency with its symbol, from java.util.Currency.
package com.mynameismidori.currencypicker;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class ExtendedCurrency {
    private final Currency currency;

    private ExtendedCurrency(Currency currency) {
        this.currency = currency;
    }

    /** All available currencies, by code. */
    public static List<ExtendedCurrency> getAllCurrencies() {
        List<Currency> all = new ArrayList<>(Currency.getAvailableCurrencies());
        all.sort((a, b) -> a.getCurrencyCode().compareTo(b.getCurrencyCode()));
        List<ExtendedCurrency> list = new ArrayList<>();
        for (Currency currency : all) list.add(new ExtendedCurrency(currency));
        return list;
    }

    public String getSymbol() {
        return currency.getSymbol();
    }
}
