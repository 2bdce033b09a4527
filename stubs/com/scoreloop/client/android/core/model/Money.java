// Stand-in for the Scoreloop client SDK's money amount (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.model;

import java.math.BigDecimal;

public final class Money {
    private final BigDecimal amount;

    // The amount in hundredths of the currency unit.
    public Money(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
