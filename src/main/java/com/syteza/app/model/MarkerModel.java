package com.syteza.app.model;

import java.io.Serializable;

/**
 * 标记模型<br/>
 * 必须实现序列化
 */
public class MarkerModel implements Serializable {
}
