/*
 * Serializable bean of six values about one user, five Strings and the long lastUpdate, set
 * through the six-argument constructor or the individual setters.
 */
package com.galdevik.timer.common.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String id;
    private String nome;
    private String nick;
    private String email;
    private String uri_profile_photo;
    /**
     * lastUpdate changes only through setLastUpdate or the constructor. No other setter touches
     * it, so editing nick or email leaves it as it was.
     */
    private long lastUpdate;

    /**
     * Starts with null Strings and lastUpdate at 0.
     */
    public UserInfo() {
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getNick() {
        return nick;
    }

    public String getNome() {
        return nome;
    }

    public String getUri_profile_photo() {
        return uri_profile_photo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setUri_profile_photo(String uri_profile_photo) {
        this.uri_profile_photo = uri_profile_photo;
    }

    public UserInfo(String id, String nome, String nick, String email, String uri_profile_photo, long lastUpdate) {
        this.id = id;
        this.nome = nome;
        this.nick = nick;
        this.email = email;
        this.uri_profile_photo = uri_profile_photo;
        this.lastUpdate = lastUpdate;
    }
}
