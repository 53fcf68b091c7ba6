/*
 * Performs a blocking remote "seek" call on a MediaClient: it writes a request holding a mode code
 * and a position, flushes it, then reads and checks the reply from the same client. An exception
 * reply is rethrown as RpcException. Otherwise, field 1 of the reply struct may carry a
 * MediaException, which is thrown. Any failure, checked or not, leaves execute unchanged.
 */
package discovery;

import codec.Protocol;

import media.MediaClient;
import media.MediaCode;
import media.MediaException;
import media.SeekArgs;

import protocol.Field;
import protocol.Message;
import protocol.ProtocolUtil;

import rpc.RpcException;

import transport.Transport;

public final class SeekCommand implements Command2 {
    public final int mode;
    public final long position;

    public SeekCommand(long p) {
        this.mode = 1;
        this.position = p;
    }

    @Override
    public Object execute(MediaClient node) {
        try {
            Object result = null;
            // The constructor always sets mode 1, so the ABSOLUTE code is sent.
            MediaCode favid = this.mode == 1 ? MediaCode.ABSOLUTE : MediaCode.RELATIVE;
            // Message type 1 marks a call. seqId is incremented first, so the check below compares
            // against this call's number; a reply carrying any other number is rejected with code
            // 4.
            Message m = new Message("seek", (byte) 1, ++node.seqId);
            Protocol prot = node.output;
            prot.writeMessageBegin(m);
            prot.writeStructBegin();
            prot.writeFieldBegin(SeekArgs.MODE_FIELD);
            prot.writeI32(favid.value);
            prot.writeFieldEnd();
            prot.writeFieldBegin(SeekArgs.POSITION_FIELD);
            prot.writeI64(this.position);
            prot.writeFieldEnd();
            prot.writeFieldStop();
            prot.writeStructEnd();
            prot.writeMessageEnd();
            ((Transport) prot.transport).flush();
            prot = node.input;
            m = prot.readMessageBegin();
            int i = 3;
            // Type 3 is read as an exception reply; its message end is consumed before throwing.
            if (m.type == i) {

                {
                    RpcException exception = RpcException.read(prot);
                    prot.readMessageEnd();
                    throw exception;
                }
            }
            else {
                if (m.seqId != node.seqId) {
                    RpcException outOfSequence = new RpcException(4, "seek failed: out of sequence response");
                    throw outOfSequence;
                }

                prot.readStructBegin();
                MediaException m2 = null;
                while (true) {
                    Field d = prot.readFieldBegin();
                    byte type = d.type;
                    // Field type 0 ends the struct. Field 1 is read as a MediaException only when
                    // its type is 12; every other field is skipped.
                    if (type == 0) {
                        break;
                    }

                    if (d.id != 1) {
                        ProtocolUtil.skip(prot, type);
                    }
                    else {
                        if (type == 12) {
                            m2 = new MediaException();
                            m2.read(prot);
                        }
                        else {
                            ProtocolUtil.skip(prot, type);
                        }
                    }
                    prot.readFieldEnd();
                }
                prot.readStructEnd();
                prot.readMessageEnd();
                if (m2 != null) {
                    throw m2;
                }
            }
            // A successful seek returns null.
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
