package com.calterix.net.common.vo;

import java.util.List;

/**
 * The signed-in user: token and the names of the paid features granted by the backend.
 */
public class UserVO {
    public String token;
    public List<String> features;
}
