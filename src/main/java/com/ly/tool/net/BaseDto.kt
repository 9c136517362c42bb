package com.ly.tool.net

/** Base of the request bodies; also the body of the requests that need no fields. */
open class BaseDto
