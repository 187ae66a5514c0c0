/*
 * Declares paired get and set accessors for six video fields; each setter takes the same type its
 * getter returns.
 */
package io.realm;

public interface VideoRealmRealmProxyInterface {
    public String realmGet$classRoom();
    public void realmSet$classRoom(String value);
    public String realmGet$videoMD5();
    public void realmSet$videoMD5(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    /**
     * downLoadState is a boolean flag, while upState below is held as a String.
     */
    public boolean realmGet$downLoadState();
    public void realmSet$downLoadState(boolean value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public String realmGet$upState();
    public void realmSet$upState(String value);
}
