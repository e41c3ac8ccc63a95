/*
 * When run, it calls the fragment's loadData, which in these fragments registers the
 * DelayedMessenger handlers.
 */
package com.dalberix.simu.ui.care;

class PostInitRunnable
    implements Runnable
{
    final BaseFragment fragment;

    @Override
    public void run()
    {
        fragment.loadData();
    }

    PostInitRunnable(BaseFragment basefragment)
    {
        fragment = basefragment;
    }
}
