package com.renrafen.mall.protocol.pipe;

import com.renrafen.mall.protocol.pipe.core.PipeService;

/**
 * Pipe that ends the user's session when a response's action is LOGOUT; msg is the response's
 * message.
 */
public interface LogoutHandler extends PipeService {
    void logout(String msg);
}
