package com.ly.tool.event

/** Posted on EventBus when a login succeeds. */
class LoginEvent
