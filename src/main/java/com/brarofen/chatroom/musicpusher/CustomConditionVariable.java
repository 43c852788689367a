/*
 * Gate that threads wait on under this object's monitor. open sets the condition and wakes all
 * waiters; close waits until it is true and then resets it; block waits while it is false. While a
 * thread waits inside close, its thread id is recorded, and a block call from that same thread id
 * returns without waiting; open clears the record.
 */
package com.brarofen.chatroom.musicpusher;

import android.os.Process;

public class CustomConditionVariable {

    private volatile boolean 	mCondition;
    private volatile long		mLockThreadID = -1;
    public CustomConditionVariable() {
    	mCondition = false;
    }

    public CustomConditionVariable(boolean state) {
    	mCondition = state;
    }
    public void open() {
        synchronized (this) {
            boolean old = mCondition;
            mLockThreadID = -1;
            mCondition = true;
            if (!old) {
                notifyAll();
            }
        }
    }

    public void close() {
    	synchronized(this) {
    		while (!mCondition) {
    			mLockThreadID = Process.myTid();
    			try {
    				wait();
    			} catch (InterruptedException e) {
    				
    			}
    		}

    		mCondition = false;
    	}
    }

    public void block() {
    	synchronized(this) {
    		while (!mCondition 
    				&& (mLockThreadID != Process.myTid())) {
    			try {
    				wait();
    			} catch (InterruptedException e) {

    			}
    		}
    	}
    }

    /**
     * Zero means wait with no limit and report true. Otherwise the loop stops at the deadline or
     * on the conditions above, and the current condition is returned, which can be false.
     */
    public boolean block(long msTimeout) {
    	if (0 == msTimeout) {
    		block();
    		return true;
    	}

    	synchronized(this) {
    		long now = System.currentTimeMillis();
    		long endtime = msTimeout + now;
    		while (!mCondition 
    				&& (mLockThreadID != Process.myTid())
    				&& now < endtime) {
    			long time =  endtime - now;
    			try {
    				wait(time);
    			} catch (InterruptedException e) {

    			}
    			now = System.currentTimeMillis();
    		}

    		return mCondition;
    	}

    }   
}
