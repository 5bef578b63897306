/*
 * Runnable whose kind selects the action on a TaskScheduler. Kinds 0 and 1 drain the scheduler
 * directly. Any other kind posts a kind-1 task to the scheduler's executor, so the drain runs
 * there.
 */
package app.core;

public final class DelayedTask4 implements Runnable {
 public final TaskScheduler scheduler;
 public final int kind;
 @Override
 public final void run() {
   switch(kind) {
   case 0:scheduler.drain();return;
   case 1:scheduler.drain();return;
   default:TaskScheduler current=scheduler;
  current.executor.execute(new DelayedTask4(current,1));}
   
 }
 public DelayedTask4(TaskScheduler scheduler,int kind) {
   this.kind = kind;
  
  this.scheduler = scheduler;
}
}
