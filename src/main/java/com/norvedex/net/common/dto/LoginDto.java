package com.norvedex.net.common.dto;

/**
 * Sign-in with a name and password (also the other account of mergeFeatures).
 */
public class LoginDto {
    private String userName;
    private String password;

    public LoginDto(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
