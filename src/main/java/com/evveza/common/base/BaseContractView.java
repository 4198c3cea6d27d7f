package com.evveza.common.base;

/**
 * The view side of a contract (MVP): the presenter that drives the view is handed to it here.
 *
 * @param <P> the contract's presenter type
 */
public interface BaseContractView<P> {

    void setPresenter(P presenter);
}
