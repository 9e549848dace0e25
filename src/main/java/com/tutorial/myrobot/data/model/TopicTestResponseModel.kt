package com.tutorial.myrobot.data.model

/**
 * Element of the JSON array that ApiInterface.getTopicTest (POST Chapter/Details) parses. No code
 * calls that endpoint or reads a member of this class, so it declares none.
 */
class TopicTestResponseModel
