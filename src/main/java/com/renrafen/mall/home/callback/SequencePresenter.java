package com.renrafen.mall.home.callback;

import com.renrafen.mall.home.view.home.HomeBaseView;
import com.renrafen.mall.presenter.BasePresenter;

public class SequencePresenter extends BasePresenter<HomeBaseView> {

    private int requestSeq = 0;

    public SequencePresenter(HomeBaseView view) {
        super(view);
    }

    /**
     * Pre-increment, so the first recorded value is "1" after construction or resetSeq.
     */
    public void nextRequest() {
        recordSeq(++requestSeq + "");
    }

    public void resetSeq() {
        requestSeq = 0;
    }

    private void recordSeq(String seq) {
    }
}
