/*
 * Same packet shape as ClientEntity, but data is typed Object so any payload can travel with the
 * shared Header.
 */
package com.dormetra.app.utils.helian;

public class ClientEntity2 {

    public ClientEntity.Header header;
    public Object data;

    public ClientEntity.Header getHeader() {
        return header;
    }

    public Object getUserData() {
        return data;
    }

    public void setHeader(ClientEntity.Header header) {
        this.header = header;
    }

    public void setUserData(Object data) {
        this.data = data;
    }


}
