package com.renlator.app.model.bean;

import java.io.Serializable;

public class CatalogyeBean implements Serializable {

}
