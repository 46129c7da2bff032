package com.syteza.app.model;

import java.io.Serializable;

/**
 * 模型父类<br/>
 * 必须实现序列化
 */
public class BaseModel implements Serializable {
}
