/*
 * Keeps one process-wide cache of history entries in front of the history database. The cache is
 * loaded on first use and then updated by each insert and delete. Its public methods are
 * synchronized on the instance, so the cache and the database change together, and getHistory
 * returns a copy so callers never iterate the cache itself.
 */
package com.st.calculator.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HistoryManager {
    private static HistoryManager instance;
    private HistoryDatabase database;
    /**
     * Null until the first loadHistory call; after that it is the working list that add, remove
     * and clear update.
     */
    private List<HistoryBean> historyCache = null;

    private HistoryManager(Context appContext) {
        database = HistoryDatabase.getInstance(appContext);
    }

    /**
     * Only the first caller's context is used to open the database; contexts passed later are
     * ignored.
     */
    public static HistoryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryManager.class) {
                if (instance == null) {
                    instance = new HistoryManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Does not create the manager, so this returns null if getInstance was never called.
     */
    public static HistoryManager peekInstance() {
        return instance;
    }

    private List<HistoryBean> loadHistory() {
        if (historyCache == null) {
            historyCache = database.loadAll();
        }
        return historyCache;
    }

    public synchronized List<HistoryBean> getHistory() {
        List<HistoryBean> copy = new ArrayList<>();
        List<HistoryBean> historyBeans = loadHistory();
        copy.addAll(historyBeans);
        return copy;
    }

    public synchronized void removeBean(HistoryBean bean) {
        if (bean == null) return;
        loadHistory().remove(bean);
        database.delete(bean);
    }

    public synchronized void clearByType(HistoryBean.Type type) {
        List<HistoryBean> historyBeans = loadHistory();
        Iterator<HistoryBean> iterator = historyBeans.iterator();
        while (iterator.hasNext()) {
            HistoryBean historyBean = iterator.next();
            if (type == historyBean.getType()) {
                // An entry leaves the cache only when its database delete reports success, so an
                // entry whose delete fails stays listed.
                if (database.delete(historyBean)) {
                    iterator.remove();
                }
            }
        }
    }

    public synchronized HistoryBean addBean(HistoryBean.Type type, String expr, String result) {
        HistoryBean bean = new HistoryBean(type, expr, result);
        // The cache is loaded before the insert, so a first load cannot read the new row and then
        // have it added a second time below.
        loadHistory();
        long insert = database.insert(bean);
        // A negative insert result counts as failure: the cache is left unchanged and null is
        // returned.
        if (insert >= 0) {
            loadHistory().add(bean);
            return bean;
        }
        return null;
    }
}
