package com.renlator.app.model;

import java.io.Serializable;

public class WalletDto implements Serializable {

}
