package com.pellavio.common.model;

import java.io.Serializable;

/**
 * A hashtag attached to a shared item; ShareInfo keeps a list of them and is serialized with it.
 */
public class HashTag implements Serializable {
    private static final long serialVersionUID = 1L;
}
