/*
 * Keeps one process-wide application Context in a volatile static field. init stores the
 * application context of a supplied Context. getAppContext returns the stored value or, on first
 * use without init, finds one by trying two provider functions in turn. Both paths use
 * double-checked locking on one shared lock, so the field is assigned at most once.
 */
package io.agora.mccex;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class AppContextHolder {
   public static volatile Context appContext;
   public static final AppContextHolder instance = new AppContextHolder();
   public static final Object lock = new Object();

   /**
    * The fast path reads the volatile field without locking; the lock is taken only while it is
    * still null.
    */
   public static final Context getAppContext() {
      Context current = appContext;
      if (current != null) {
         return current;
      }
      Context found;
      synchronized (lock) {
         found = appContext;
         if (found == null) {
            found = instance.findApplicationContext();
            // A found context must be an Application or ContextWrapper and must report a non-null
            // application context, otherwise IllegalStateException is thrown and nothing is
            // stored.
            if (!(found instanceof Application) && !(found instanceof ContextWrapper)) {
               throw new IllegalStateException("Context is not Application or ContextWrapper");
            }
            if (found.getApplicationContext() == null) {
               throw new IllegalStateException("ApplicationContext is null");
            }
            appContext = found;
         }
      }
      return found;
   }

   public static final void init(Context context) {
      // A null argument, or a context that is already stored, returns without locking, so only the
      // first successful init takes effect.
      if (context == null || appContext != null) {
         return;
      }
      synchronized (lock) {
         if (appContext == null) {
            appContext = context.getApplicationContext();
            Context current = appContext;
            if (current == null) {
               throw new IllegalStateException("Context is null");
            }
            if (!(current instanceof Application) && !(current instanceof ContextWrapper)) {
               throw new IllegalStateException("Context is not Application or ContextWrapper");
            }
            if (current.getApplicationContext() == null) {
               throw new IllegalStateException("ApplicationContext is null");
            }
         }
         Unit unit = Unit.INSTANCE;
      }
   }

   /**
    * Tries ActivityThreadContextProvider, then AppGlobalsContextProvider, and returns the first
    * non-null result. Exceptions are remembered rather than thrown; if every provider fails, the
    * last exception becomes the cause, which is null when they only returned null.
    */
   public final Context findApplicationContext() {
      Exception lastError = null;
      List providers = CollectionsKt.listOf(new Function0[]{new ActivityThreadContextProvider(), new AppGlobalsContextProvider()});
      Iterator iterator = providers.iterator();

      while (iterator.hasNext()) {
         Function0 provider = (Function0) iterator.next();

         try {
            Context context = (Context) provider.invoke();
            if (context != null) {
               return context;
            }
         } catch (Exception e) {
            lastError = e;
         }
      }

      throw new IllegalStateException("Cannot get application context", lastError);
   }
}
