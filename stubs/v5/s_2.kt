// Stands in for kotlinx.coroutines.channels.ProducerScope under its R8 name: a scope that sends into one channel.
package v5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

class s_2(scope: CoroutineScope, override val channel: SendChannel<Any?>) :
    ProducerScope<Any?>, CoroutineScope by scope, SendChannel<Any?> by channel
