/*
 * One shared, lazily created pool for background Runnables. getPool sizes a single ThreadPool from
 * the processor count, and that ThreadPool creates its ThreadPoolExecutor on the first non-null
 * task passed to execute.
 */
package com.jaltefen.yoco.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static ThreadPool pool;

    public static ThreadPool getPool() {
        if (pool == null) {
            synchronized (TaskExecutor.class){
                if(pool==null){
                    int processors = Runtime.getRuntime().availableProcessors();
                    // Example: 4 processors give 9, so the pool gets 8 core threads, at most 9
                    // threads, and a keep-alive of Integer.MAX_VALUE milliseconds, about 24.8
                    // days.
                    int corePoolSize = processors*2+1;
                    pool = new ThreadPool(corePoolSize-1,corePoolSize, Integer.MAX_VALUE);
                }
            }
        }
        return pool;
    }

    public static class ThreadPool{
        private int coreSize;
        private int maxSize;
        private long keepAliveMillis;

        private ThreadPoolExecutor executor;
        private ThreadPool(int coreSize,int maxSize,long keepAliveMillis){
            this.coreSize = coreSize;
            this.maxSize = maxSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        /**
         * 执行任务
         * @param runnable
         */
        public void execute(Runnable runnable){
            // A null runnable is ignored, and the executor is not even created.
            if(runnable!=null){
                if(null==executor){
                    // The queue holds up to Integer.MAX_VALUE tasks, and ThreadPoolExecutor starts
                    // threads beyond the core size only when the queue is full. The AbortPolicy
                    // subclass only delegates, so a rejected task throws
                    // RejectedExecutionException.
                    executor = new ThreadPoolExecutor(coreSize,maxSize,keepAliveMillis, TimeUnit.MILLISECONDS,new LinkedBlockingDeque<>(Integer.MAX_VALUE),
                            Executors.defaultThreadFactory(),new ThreadPoolExecutor.AbortPolicy(){
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                            super.rejectedExecution(r, e);
                        }
                    });
                }
                executor.execute(runnable);
            }
        }
    }
}
