/*
 * Wraps one dispatch as a Runnable: running it hands target to owner's dispatcher, so the dispatch
 * can be passed to anything that runs Runnables.
 */
package app.core;

class DispatchTask implements Runnable {
        final DispatchTarget target;
        final DispatchOwner owner;
        DispatchTask(final DispatchOwner owner,final  DispatchTarget target) {
            this.owner = owner;
            this.target = target;
        }
        public void run() {
            owner.dispatcher.dispatch(target);
        }   
    }
