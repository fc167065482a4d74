/*
 * Holds the wallet answer as three public BigDecimal amounts, which keep exact decimal values
 * rather than floating point.
 */
package com.renlator.app.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The wallet answer: the balance, the part that can be used now, and the amount held in deals.
 */
public class WalletDto implements Serializable {
    public BigDecimal available;
    public BigDecimal useAvailable;
    public BigDecimal deal;
}
