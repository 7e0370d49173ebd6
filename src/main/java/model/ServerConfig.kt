package model

import kotlinx.serialization.Serializable

/** The backend's configuration document (`GET config`); the app keeps none of its fields yet. */
@Serializable
class ServerConfig
