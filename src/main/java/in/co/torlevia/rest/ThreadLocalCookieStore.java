/*
 * A CookieStore installed, when the class is initialised, as the store of the JVM-wide default
 * CookieManager, with every cookie accepted. Each call is forwarded to the store bound to the
 * calling thread through a ThreadLocal, so each thread's connections keep their own cookies. With
 * no store bound, reads return empty lists, adds are dropped and removals return false. A thread
 * binds a store with setStore, setStoreIfNull or getStore(true).
 */
package in.co.torlevia.rest;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class ThreadLocalCookieStore implements CookieStore {
    static {
        // This block runs before stores is assigned further down. init must therefore only
        // construct objects and never call getStore.
        init();
    }

    /**
     * Replaces the process-wide CookieHandler; each call installs a new manager.
     */
    public static void init() {
        CookieHandler.setDefault(new CookieManager(
                new ThreadLocalCookieStore(), CookiePolicy.ACCEPT_ALL));
    }

    public void add(URI uri, HttpCookie cookie) {
        if (getStore() != null) {
            getStore().add(uri, cookie);
        }
    }

    public List<HttpCookie> get(URI uri) {
        if (getStore() != null) {
            return getStore().get(uri);
        }
        return new ArrayList();
    }

    public List<HttpCookie> getCookies() {
        if (getStore() != null) {
            return getStore().getCookies();
        }
        return new ArrayList();
    }

    public List<URI> getURIs() {
        if (getStore() != null) {
            return getStore().getURIs();
        }
        return new ArrayList();
    }

    public boolean remove(URI uri, HttpCookie cookie) {
        if (getStore() != null) {
            return getStore().remove(uri, cookie);
        }
        return false;
    }

    public boolean removeAll() {
        if (getStore() != null) {
            return getStore().removeAll();
        }
        return false;
    }

    public int hashCode() {
        if (getStore() != null) {
            return getStore().hashCode();
        }
        return 0;
    }

    private static final ThreadLocal<CookieStore> stores;

    static {
        stores = new ThreadLocal<CookieStore>();
    }

    public static CookieStore getStore() {
        return stores.get();
    }

    public static void setStore(CookieStore store) {
        stores.set(store);
    }

    /**
     * Unbinds the calling thread's store only. Adds are then dropped until a new store is set.
     */
    public void purgeStore() {
        stores.remove();
    }

    public static CookieStore createStore() {
        return (new CookieManager()).getCookieStore();
    }

    /**
     * With createIfNull true, a fresh store is bound first, so the result is never null.
     */
    public static CookieStore getStore(boolean createIfNull) {
        if (createIfNull && getStore() == null) {
            setStore(createStore());
        }
        return getStore();
    }

    public static void setStoreIfNull() {
        if (getStore() == null) {
            setStore(createStore());
        }
    }

    /**
     * Always binds a new empty store, discarding the calling thread's cookies.
     */
    public static void resetCookies() {
        stores.set(createStore());
    }

}
